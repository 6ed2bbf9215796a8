package com.belnoria.fortynines.fragment_hotandcold.ws.reflection;

import com.belnoria.fortynines.ws.reflection.ServerObject;

/**
 * Public fields named after the response keys. Renaming them changes what gets filled.
 */
public class GetHotColdBallsDetailsResponse {

    public ServerObject server_obj;

    public GetHotColdBallsDetailsResponse$Statistics body;

}
