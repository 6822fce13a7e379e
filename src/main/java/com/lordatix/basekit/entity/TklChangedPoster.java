/*
 * Wraps one public, directly writable tkl string; the no-argument constructor leaves it null.
 */
package com.lordatix.basekit.entity;

public class TklChangedPoster {
    public String tkl;

    public TklChangedPoster() {
    }

    public TklChangedPoster(String tkl) {
        this.tkl = tkl;
    }
}
