package com.lorsaria.bigphotos.datalayers.model;

/**
 * The consent server's answer to a posted choice; the app reads nothing from it.
 */
public class ConsentResponse {
}
