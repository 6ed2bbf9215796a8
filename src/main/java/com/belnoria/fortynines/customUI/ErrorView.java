/*
 * Drives an error panel inside a given view. The constructor finds the container, message text and
 * retry clickable once, colours the text and sets the retry background. showError turns a
 * RetrofitError into a one-line message through describeError and shows the container. A null
 * error clears the text and hides the container. setRetryListener can be called at any time after
 * construction.
 */
package com.belnoria.fortynines.customUI;

import android.view.View;
import android.widget.TextView;

import com.belnoria.fortynines.R;
import com.belnoria.fortynines.ws.reflection.ServerObject;

import retrofit.RetrofitError;

public class ErrorView {

    private final View errorContainer;
    private final TextView errorText;
    private final View retryButton;

    /**
     * retryBackgroundRes is applied as a background resource. textColorRes is resolved to a
     * color once, here.
     */
    public ErrorView(View view, int retryBackgroundRes, int textColorRes) {
        errorContainer = view.findViewById(R.id.errorRetryContainer);
        // The text and retry views are looked up inside errorRetryContainer, so they must be its
        // descendants.
        errorText = (TextView) errorContainer.findViewById(R.id.errorTextView);
        retryButton = errorContainer.findViewById(R.id.errorRetryClickable);

        errorText.setTextColor(view.getResources().getColor(textColorRes));
        retryButton.setBackgroundResource(retryBackgroundRes);
    }

    /**
     * A server message takes precedence and is prefixed with "Server ". Otherwise the Retrofit
     * error kind picks the text: HTTP with status 503 gives "Server error (503)", and any kind not
     * listed gives "Unexpected error". The kind is also printed to standard output on that path.
     */
    public static String describeError(RetrofitError error) {
        String text;
        if (ServerObject.hasServerMessage(error)) {
            text = "Server " + ServerObject.getServerMessage(error);
        }
        else {
            System.out.println("error kind is " + error.getKind());
            switch (error.getKind()) {
                case CONVERSION:
                    text = "Received unexpected response";
                    break;
                case HTTP:
                    text = "Server error (" + error.getResponse().getStatus() + ")";
                    break;
                case NETWORK:
                    text = "Cannot connect to the server";
                    break;
                default:
                    text = "Unexpected error";
            }
        }
        return text;
    }

    public void setRetryListener(final View.OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }

    public void showError(RetrofitError error) {
        if (error == null) {
            errorText.setText("");
            // INVISIBLE rather than GONE, so the hidden container still takes up its layout space.
            errorContainer.setVisibility(View.INVISIBLE);
        }
        else {
            String text = describeError(error);
            errorText.setText(text);
            errorContainer.setVisibility(View.VISIBLE);
        }
    }
}
