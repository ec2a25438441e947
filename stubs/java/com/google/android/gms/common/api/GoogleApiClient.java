// Stand-in for Google Play services' API client: connecting succeeds, on the main looper.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public final class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {

        private final Context context;
        private final List<Api> apis = new ArrayList<>();
        private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            connectionCallbacks.add(callbacks);
            return this;
        }

        /**
         * The listener is dropped here, so it is never called. The real builder registers it for
         * failed connections, which this stub never has.
         */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public GoogleApiClient build() {
            if (apis.isEmpty()) {
                throw new IllegalStateException("addApi must add at least one API");
            }
            return new GoogleApiClient(this);
        }
    }

    private final Context context;
    private final List<ConnectionCallbacks> connectionCallbacks;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean connecting;
    private boolean connected;

    private final Runnable finishConnect = new Runnable() {
        @Override
        public void run() {
            connecting = false;
            connected = true;
            for (ConnectionCallbacks callbacks : new ArrayList<>(connectionCallbacks)) {
                callbacks.onConnected(null);
            }
        }
    };

    private GoogleApiClient(Builder builder) {
        this.context = builder.context;
        this.connectionCallbacks = new ArrayList<>(builder.connectionCallbacks);
    }

    public Context getContext() {
        return context;
    }

    /** Does nothing while connected or connecting. */
    public void connect() {
        if (connected || connecting) {
            return;
        }
        connecting = true;
        mainHandler.post(finishConnect);
    }

    public void disconnect() {
        mainHandler.removeCallbacks(finishConnect);
        connecting = false;
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }
}
