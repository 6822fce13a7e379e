// Stand-in for ExpandableTextView by ctetin (com.ctetin.expandabletextviewlibrary), not served by Maven Central.
package com.ctetin.expandabletextviewlibrary.app;

/** Implemented by list items that remember whether their expandable text is expanded or collapsed. */
public interface ExpandableStatusFix {
    void setStatus(StatusType status);

    StatusType getStatus();
}
