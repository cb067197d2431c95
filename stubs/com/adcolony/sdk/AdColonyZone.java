// Stand-in for the AdColony SDK: the zone that a request was not filled for.
package com.adcolony.sdk;

public class AdColonyZone {
}
