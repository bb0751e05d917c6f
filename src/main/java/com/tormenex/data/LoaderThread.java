package com.tormenex.data;

/**
 * Runs one request of the loader and reports the result through the loader's handler.
 */
class LoaderThread extends Thread {
    LoaderThread(MusicDataLoader loader, int what, java.util.concurrent.Callable<Object> call) {
        super();
        this.loader = loader;
        this.what = what;
        this.call = call;
    }

    @Override
    public void run() {
        try {
            loader.handler.obtainMessage(what, call.call()).sendToTarget();
        } catch (Exception ex) {
            loader.handler.obtainMessage(-1, ex.getMessage()).sendToTarget();
        }
        loader.hideProgress();
    }

    final MusicDataLoader loader;
    final int what;
    final java.util.concurrent.Callable<Object> call;
}
