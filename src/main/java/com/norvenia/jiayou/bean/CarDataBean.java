/*
 * An empty class with no fields or methods.
 */
package com.norvenia.jiayou.bean;

public class CarDataBean {
}
