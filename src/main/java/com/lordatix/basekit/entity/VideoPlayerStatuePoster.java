/*
 * An empty class with no fields or methods; an instance carries no data.
 */
package com.lordatix.basekit.entity;

public class VideoPlayerStatuePoster {
}
