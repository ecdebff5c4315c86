package com.lorridor.network.bean;

import java.io.Serializable;

/**
 * Gson model of a response whose data the app does not read.
 */
public class BaseResp implements Serializable {
}
