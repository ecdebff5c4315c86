package com.lorridor.bean;

import java.io.Serializable;

/**
 * Gson model of the push time part of the init response. The app reads none of its values.
 */
public class PushTime implements Serializable {
}
