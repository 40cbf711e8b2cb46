/*
 * Maps numeric push types to PushMessage subclasses and creates a new instance for each message
 * through the class's no-argument constructor.
 */
package us.renbenix.push;

import java.util.HashMap;

public class PushTypeRegistry {

	private HashMap<Integer, Class> classMap = new HashMap<Integer, Class>();

	/**
	 * Makes messages of the given type with the given PushMessage class.
	 */
	public void register(int type, Class<? extends PushMessage> clazz) {
		// Registering a type again replaces the earlier class.
		classMap.put(type, clazz);
	}

	PushMessage create(Integer type) {
		Class clazz = classMap.get(type);
		if (clazz == null) {
			return null;
		}

		try {
			// A class without an accessible no-argument constructor, or one whose constructor
			// throws, gives null.
			Object obj = clazz.newInstance();
			if (obj instanceof PushMessage) {
				return (PushMessage) obj;
			}
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
