package com.imageloader.core;

/** Image loader stand-in: a request manager with nothing cached, so low memory frees nothing. */
public class RequestManager {

    public void onLowMemory() {
    }
}
