// Stand-in for B4A's Firebase notifications library. A plain stand-in: no push service runs here; a message is a broadcast intent whose extras are its data.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class FirebaseNotificationsService {
	/** the topics subscribed to */
	public static final java.util.List<String> Topics = new ArrayList<String>();

	public static class FirebaseMessageWrapper {
		private BA ba;
		private String eventName;

		public void Initialize(BA ba, String eventName) {
			this.ba = ba;
			this.eventName = eventName.toLowerCase(BA.cul);
		}

		/** raises <event>_messagearrived with the intent's extras as the message data; false when it has none */
		public boolean HandleIntent(Intent intent) {
			Bundle extras = intent == null ? null : intent.getExtras();
			if (extras == null || extras.isEmpty())
				return false;
			RemoteMessageWrapper m = new RemoteMessageWrapper();
			m.data.Initialize();
			for (String key : extras.keySet())
				m.data.Put(key, extras.get(key));
			ba.raiseEvent(this, eventName + "_messagearrived", m);
			return true;
		}

		public void SubscribeToTopic(String topic) {
			// The topic is only recorded in this list and no subscription is made with Firebase
			// Cloud Messaging, unlike the real library.
			if (!Topics.contains(topic))
				Topics.add(topic);
		}

		public void UnsubscribeFromTopic(String topic) {
			Topics.remove(topic);
		}
	}

	public static class RemoteMessageWrapper {
		private final Map data = new Map();

		public Map GetData() {
			return data;
		}
	}
}
