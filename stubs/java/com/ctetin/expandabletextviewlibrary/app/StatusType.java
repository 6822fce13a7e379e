// Stand-in for ExpandableTextView by ctetin (com.ctetin.expandabletextviewlibrary), not served by Maven Central.
package com.ctetin.expandabletextviewlibrary.app;

public enum StatusType {
    STATUS_EXPAND, STATUS_CONTRACT
}
