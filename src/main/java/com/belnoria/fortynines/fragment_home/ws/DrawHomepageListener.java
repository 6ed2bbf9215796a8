/*
 * Homepage data listener specialised to draw responses.
 */
package com.belnoria.fortynines.fragment_home.ws;

import com.belnoria.fortynines.fragment_home.ws.reflection.GetHomepageDataResponseDraw;

public interface DrawHomepageListener extends HomepageDataListener<GetHomepageDataResponseDraw> {}
