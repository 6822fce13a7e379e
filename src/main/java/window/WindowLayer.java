/*
 * Two popup window levels, DEFAULT and HIGH, ranking dialogs against each other.
 */
package window;

/**
 * 弹窗层级：层级高的先显示
 */
public enum WindowLayer {
    DEFAULT,
    HIGH
}
