/* Stand-in for the Kuaishou attribution SDK (not served by any registry): the OAID supplier. */
package com.kwai.monitor.log;

public interface OAIDProxy {
    String getOAID();
}
