/*
 * Two parameterless callbacks, sendSms and register, that carry no data.
 */
package com.norvenia.jiayou.view.interfs;

public interface RegisterView {

    void sendSms();

    void register();

}
