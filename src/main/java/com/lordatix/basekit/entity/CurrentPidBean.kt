/*
 * Holds four string fields, of which only pid can be read or changed from outside; the no-argument
 * constructor sets every field empty.
 */
package com.lordatix.basekit.entity

class CurrentPidBean {
    private var id: String
    private var location: String
    var pid: String
    private var uid: String

    constructor() {
        id = ""
        location = ""
        pid = ""
        uid = ""
    }

    constructor(id: String, location: String, pid: String, uid: String) {
        this.id = id
        this.location = location
        this.pid = pid
        this.uid = uid
    }
}
