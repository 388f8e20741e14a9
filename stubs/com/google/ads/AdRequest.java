/*
 * Stand-in for the old AdMob SDK's AdRequest, which no registry serves: ad services are not
 * rebuilt here, so a request carries nothing.
 */
package com.google.ads;

public class AdRequest {
}
