/*
 * Animation choices for swapping home tabs; NONE is used only when the first child fragment is
 * added.
 */
package com.belnoria.fortynines.fragment_home;

enum SlideDirection
{
  TOWARDS_RIGHT, TOWARDS_LEFT, NONE;
}
