// Stand-in for the HttpJob class (a B4X library compiled into the app): one HTTP download, run by httputils2service, whose end calls the target's JobDone sub.
package joe.bac;

import java.io.FileInputStream;
import java.io.IOException;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class httpjob {
	public BA ba;
	public String JobName = "";
	public boolean Success;
	public String ErrorMessage = "";
	public Object Tag;
	public Object _target;
	public String _url = "";
	/** the downloaded body, written by httputils2service */
	public java.io.File _file;

	public String _initialize(BA ba, String name, Object target) {
		this.ba = ba;
		JobName = name;
		_target = target;
		return "";
	}

	public String _download(String url) {
		_url = url;
		httputils2service._submitjob(this);
		return "";
	}

	public File.InputStreamWrapper GetInputStream() throws IOException {
		return AbsObjectWrapper.ConvertToWrapper(new File.InputStreamWrapper(), new FileInputStream(_file));
	}
}
