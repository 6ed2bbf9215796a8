/*
 * A package-private class that declares no fields or methods.
 */
package com.belnoria.fortynines.fragment_previous.helpers;

class PlaceholderHelper {
}
