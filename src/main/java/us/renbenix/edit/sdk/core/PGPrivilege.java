/*
 * Decrypts a privilege string, parses it as JSON, and accepts it only if its bundleId equals the
 * app's package name. Every public getter reruns this whole check on the string it is given, then
 * reads the fields that the parse just filled. So results reflect the latest call, and the
 * instance holds shared mutable state.
 */
package us.renbenix.edit.sdk.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import us.renbenix.edit.sdk.core.utils.DESEncrypt;

public class PGPrivilege {

    private List<String> mFunctionList = new ArrayList<String>();
    private List<String> mAdvanceList = new ArrayList<String>();
    
    private String mEffectKey;
    private String mBundleId;
    private String mPixel;
    private String mVersion;
    private String mValidity;
    
    private static final String ENCRYPT_PWD = "ENCRYPT_PASSWORD_PLACEHOLDER";
    
    /**
     * Returns false when decryption throws, when a required JSON key is missing, or when the
     * bundle id does not match. A parse that succeeds but fails the package test still overwrites
     * the fields.
     */
    public boolean checkValidity(String privilege, Context context) {
        // 特权有效性检测
        boolean parseFlag = false;
        String decryptStr;
        try {
            decryptStr = DESEncrypt.decrypt(privilege, ENCRYPT_PWD);
        } catch (Exception e) {
            e.printStackTrace();
            return parseFlag;
        }
        if (parsePrivilege(decryptStr)
                && context.getPackageName().equals(mBundleId)) { // 包名检测
            parseFlag = true;
        }

        return parseFlag;
    }

    private boolean parsePrivilege(String privilege) {
        boolean parseFlag = false;
        try {
            JSONObject privilegeObj = new JSONObject(privilege);
            // getString throws for a missing key, so fields set before it keep their new values
            // and later ones keep their old values.
            mEffectKey = privilegeObj.getString("effectKey");
            mBundleId = privilegeObj.getString("bundleId");
            mPixel = privilegeObj.getString("pixel");
            mVersion = privilegeObj.getString("version");
            mValidity = privilegeObj.getString("validity");
            JSONArray functionArray = privilegeObj.getJSONArray("function");

            // Each check parses again, so drop keys from an earlier parse
            mFunctionList.clear();
            for (int i = 0; i < functionArray.length(); i++) {
                JSONObject functionObj = functionArray.optJSONObject(i);
                String key = functionObj.getString("key");
                mFunctionList.add(key);
            }
            parseFlag = true;
        } catch (JSONException e) {
            e.printStackTrace();

        }

        return parseFlag;
    }

    public int getPixel(String privilege, Context context) {
        int pixel = 0;
        if (checkValidity(privilege, context)) {
        	// Keeps only the integer part: "1080.5" becomes "1080" and then 1080. A non-numeric
        	// value makes parseInt throw, and an invalid privilege yields 0.
        	if (mPixel.contains(".")) {
        		mPixel = mPixel.substring(0, mPixel.indexOf("."));
        	}
        	
        	pixel = Integer.parseInt(mPixel);
        }

        return pixel;
    }

    public boolean isFunctionEnable(String privilege, Context context) {
        return checkValidity(privilege, context);
    }

    public String getEffectKey(String privilege, Context context) {
    	String effectKey = "";
    	if (checkValidity(privilege, context)) {
    		effectKey = mEffectKey;
    	}
    	
    	return effectKey;
    }
    
    public List<String> getFunctionList(String privilege, Context context) {
    	List<String> privilegeList = null;
    	if (checkValidity(privilege, context)) {
    		// Returns the live list, which the next check clears and refills; null means the check
    		// failed.
    		privilegeList = mFunctionList;
    	}
    	
    	return privilegeList;
    }
}
