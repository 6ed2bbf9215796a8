package com.belnoria.fortynines.ws;

import com.belnoria.fortynines.App;
import com.belnoria.fortynines.AppTestCase;
import com.belnoria.fortynines.customUI.ErrorView;
import com.belnoria.fortynines.fragment_hotandcold.ws.HotAndColdDataListener;
import com.belnoria.fortynines.fragment_hotandcold.ws.reflection.GetHotColdBallsDetailsResponse.Statistics.BallStatistics;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.net.ServerSocket;

import retrofit.RetrofitError;

import static org.junit.Assert.assertEquals;

public class NoServerTest extends AppTestCase {

    /** Points the app at a port where nothing listens. */
    @BeforeClass
    public static void pointAtNothing() throws IOException {
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        System.setProperty("results.endpoint", "http://127.0.0.1:" + socket.getLocalPort() + "/index.php");
    }

    @Test
    public void refusedConnectionReachesTheAppAsCannotConnect() {
        launch();
        final RetrofitError[] failure = new RetrofitError[1];
        App.getApi().getHotColdApi().addListener(new HotAndColdDataListener() {
            public void onDataLoaded(BallStatistics[] statistics) {
            }

            public void onError(RetrofitError error) {
                failure[0] = error;
            }
        });
        App.getApi().getHotColdApi().loadMainGame();
        waitUntil("the failure", () -> failure[0] != null);
        assertEquals("Cannot connect to the server", ErrorView.describeError(failure[0]));
    }
}
