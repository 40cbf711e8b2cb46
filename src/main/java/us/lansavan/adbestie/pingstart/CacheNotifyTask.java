/*
 * Passes the next cached ad to the loader's click callback on the main looper, but only while a
 * load listener is also set.
 */
package us.lansavan.adbestie.pingstart;

class CacheNotifyTask implements Runnable{
	
	final PingstartAdLoader owner;
	
	CacheNotifyTask(PingstartAdLoader owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.listener != null && owner.callback != null) {
			owner.callback.onAdClicked(owner.cache.nextAd());
		}
	}
	
}
