// Stand-in for FragmentBackHandler (com.github.ikidou.fragmentBackHandler), written from the app's calls, not the library's code.
package com.github.ikidou.fragmentBackHandler;

/**
 * A fragment that may take the back key: true means it handled it.
 */
public interface FragmentBackHandler {
    boolean onBackPressed();
}
