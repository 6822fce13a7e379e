/*
 * Empty interface with no methods; implementing it adds no behavior.
 */
package com.lordatix.basekit.jsbridge;

public interface IBridge {

}
