/*
 * Delivers one ad to the loader's current load listener on the main looper; a null listener at run
 * time drops it.
 */
package us.lansavan.adbestie.pingstart;

import com.pingstart.adsdk.a.a;

class AdDeliverTask implements Runnable {

	final PingstartAdLoader owner;
	final a ad;
	
	AdDeliverTask(PingstartAdLoader owner, a ad){
		this.owner = owner;
		this.ad = ad;
	}
	
	@Override
	public void run() {
		if (owner.listener != null) {
			owner.listener.onAdLoaded(ad);
		}
	}
}
