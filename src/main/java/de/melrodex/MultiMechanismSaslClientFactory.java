/*
 * SASL client factory that supports three mechanisms, PLAIN, DIGEST-MD5 and EXTERNAL, and builds a
 * client for the first of them found in the caller's list. PLAIN gets a client built directly,
 * while DIGEST-MD5 and EXTERNAL are created through their own factories.
 */
package de.melrodex;

import com.security.sasl.client.DigestMd5SaslClientFactory;
import com.security.sasl.client.ExternalSaslClientFactory;

import java.util.Map;

import org.apache.harmony.javax.security.auth.callback.CallbackHandler;
import org.apache.harmony.javax.security.sasl.SaslClient;
import org.apache.harmony.javax.security.sasl.SaslClientFactory;
import org.apache.qpid.management.common.sasl.PlainSaslClient;

/**
 * A factory.
 *
 */
public class MultiMechanismSaslClientFactory implements SaslClientFactory 
{
    /**
     * Scans the mechanisms in the caller's order and stops at the first supported name, so
     * {"CRAM-MD5", "DIGEST-MD5", "PLAIN"} yields a DIGEST-MD5 client. Matching is case-sensitive,
     * and when no entry matches or the array is empty, null is returned.
     */
    @Override
    public SaslClient createSaslClient(String[] mechanisms, String authorizationID,
            String protocol, String serverName, Map<String,?> props,
            CallbackHandler cbh)
    {
        SaslClient sc = null;
	    
	    for(String mech : mechanisms) 
	    {
	    	if("PLAIN".equals(mech)) 
	        {
	    		sc = new PlainSaslClient(authorizationID, cbh);
	    		break;
	    	} 
	    	else if("DIGEST-MD5".equals(mech)) 
	        {
	    		sc = DigestMd5SaslClientFactory.getSaslClient(authorizationID, protocol, serverName, props, cbh);
				break;
	    	}
	    	else if("EXTERNAL".equals(mech)) 
	    	{
	    		sc = ExternalSaslClientFactory.getSaslClient(authorizationID, protocol, serverName, props, cbh);
				break;
	    	}
	    }
	    
	    return sc;
    }

    /**
     * Advertises the same three names that createSaslClient accepts, whatever props holds.
     */
    @Override
    public String[] getMechanismNames(Map<String,?> props)
    {
        return new String[]{"PLAIN", "DIGEST-MD5", "EXTERNAL"};
    }
}
