/*
 * Push server address made up of a host, a port and a service name.
 */
package com.calsazo.education.model;

public class PushServerResult {
    public String serverHost;
    public int serverPort;
    public String serviceName;
}
