/*
 * An empty class with no fields or behavior.
 */
package com.lordatix.basekit.bean

class SimpleResponseEntity() {

}
