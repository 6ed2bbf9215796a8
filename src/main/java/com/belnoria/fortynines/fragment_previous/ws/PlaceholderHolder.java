/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.belnoria.fortynines.fragment_previous.ws;

class PlaceholderHolder {
}
