/*
 * Declares an empty public class with no members or behaviour.
 */
package com.belnoria.fortynines.fragment_home.ws;

public class HomepageDataWs {
}
