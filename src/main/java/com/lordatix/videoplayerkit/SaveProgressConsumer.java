/*
 * Increments the activity's image-save counter and reports it, with the item total, to
 * updateSaveProgress.
 */
package com.lordatix.videoplayerkit;

import io.reactivex.functions.Consumer;

class SaveProgressConsumer implements Consumer<Integer> {
    final BitmapSaveObserver observer;

    SaveProgressConsumer(BitmapSaveObserver observer) {
        this.observer = observer;
    }

    @Override
    public void accept(Integer integer) throws Exception {
        observer.callback.activity.updateSaveProgress(++observer.callback.activity.imageSavedCount, observer.callback.items.size(), false);
    }
}
