/*
 * Provides one shared OkHttp Dns instance whose lookup hands every hostname straight to
 * Dns.SYSTEM, resolving exactly as OkHttp's default would.
 */
package com.rallerel.oa.http.httpdns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

/**
 * OkHttp 的域名解析：交给系统 DNS 解析
 */
public class OkHttpDns implements Dns {

    private static final OkHttpDns INSTANCE = new OkHttpDns();

    public static OkHttpDns getInstance() {
        return INSTANCE;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return Dns.SYSTEM.lookup(hostname);
    }
}
