package app.context

/**
 * What App builds once at start and hands out through App.getComponent().
 */
interface AppComponent
