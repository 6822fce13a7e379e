/*
 * Service contract with a single method returning a string.
 */
package com.lordatix.routerkit.component;

public interface ISearchService {
    public String searchTest();
}
