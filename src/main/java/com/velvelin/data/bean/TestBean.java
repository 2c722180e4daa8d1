package com.velvelin.data.bean;

/**
 * Item of TestAdapter; it has no data.
 */
public class TestBean {
}
