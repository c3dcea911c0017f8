package com.calsazo.education.model;

/**
 * The plain reply envelope that DataApiResultHandler reads a data call's answer into; it only
 * needs the status of BaseModel.
 */
public class Model extends BaseModel {
}
