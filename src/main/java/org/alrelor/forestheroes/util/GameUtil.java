/*
 * Static helpers: a check that compares the app's first signing certificate, as a string, with a
 * stored constant and disposes the game when they differ, plus a generator of distinct random
 * indices from 0 to 8.
 */
package org.alrelor.forestheroes.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class GameUtil {
	/**
	 * checkAllDate compares this expected value for exact equality with the result of getSignData.
	 */
	private static String utildate = "30820253308201bca0030201020204525cf138300d06092a864886f70d0101050500306d310b300906035504061302434e31123010060355040813094755414e47444f4e473111300f060355040713085348454e5a48454e31123010060355040a1309496d6167696e65636e31123010060355040b1309496d6167696e65636e310f300d0603550403130648756e7465723020170d3133313031353037333933365a180f32303638303731383037333933365a306d310b300906035504061302434e31123010060355040813094755414e47444f4e473111300f060355040713085348454e5a48454e31123010060355040a1309496d6167696e65636e31123010060355040b1309496d6167696e65636e310f300d0603550403130648756e74657230819f300d06092a864886f70d010101050003818d0030818902818100d1ab1e2811a099a01da53ccc15bacdb5ce835061db24e87eed906f41a33eac1f75b0ee0b19974574a0cd55ea3a2b13c21c2575bf85a610ee3d11a9b215f36df3e2678fe6106668e46ef85e6c9a976eb17798c8998a7968d66daaaa18c2c5957addc3eb77b3e69581cab7ab2e64a3e657b4e7832378fcf6aacffc498613ced6210203010001300d06092a864886f70d010105050003818100234533f02e27dc8e64f095723fe18404a0a0ad1fce809fe70c5bd8f9764907414c1af4f39012fb3031b2c30c0db9c50b29e505b714d2044d8e1f1d75c4e392a226e37e3235151a362f61d6274e108c87df3e3f843ee5742fbda7efc06b773bc0468f5f3fe71b38a73fa6f52fc81ecbf3fa0101e43a8f0e67e1c2945f2eeade4e";

	public static void checkAllDate(Context context, Game mainGame, boolean isCheckAll, boolean islog){
		String data = getSignData(context);
		if(islog) Log.d("key_data_info", data);
		// An empty result from a failed lookup skips the check, so the game is disposed only when
		// a readable signature differs; passing isCheckAll as false turns the check off entirely.
		if(isCheckAll && !TextUtils.isEmpty(data) && !data.equals(utildate)){
			if(islog) Log.e("key_data_info", "--------------------");
			if(islog) Log.e("key_data_info", "---  KEY  ERROR ---");
			if(islog) Log.e("key_data_info", "--------------------");
			mainGame.dispose();
		}
	}	
	
	/** 获取签名File / 对应的Keystore */
	public static String getSignData(Context context){
		String sign = "";
		try {
			// Only the first certificate is read. If the package cannot be found, the method
			// returns the empty string it started with.
			sign = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toCharsString();
		} catch (PackageManager.NameNotFoundException e) {}
		return sign;
	} 
	
	/**
	 * count must be between 0 and 9, because only nine distinct values exist and any larger count
	 * makes the retry loop run forever. A count of 0 or less returns an empty list.
	 */
	public static List<Integer> getRandom(int count) {
		List<Integer> mlist = new ArrayList<Integer>();
		for (int i = 0; i < count; i++) {
			// Both bounds are inclusive, so there are nine possible values.
			int m = MathUtils.random(0, 8);
			if(mlist.contains(m)){
				// Decrementing i cancels this iteration, so a duplicate triggers another draw
				// instead of filling a slot.
				i--;
				continue;
			}
			mlist.add(m);
		}
		return mlist;
	}
}
