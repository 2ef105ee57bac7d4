// Stand-in for the RandomAccessFile library's file with encrypted records, written from its callers in this project.
package anywheresoftware.b4a.randomaccessfile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A record at a position: a big-endian int n, then n bytes: a 16-byte salt, a 16-byte IV and the
 * AES/CBC/PKCS5Padding encryption of the Java serialisation of the value (an ArrayList, a
 * LinkedHashMap or a String); the AES-128 key is PBKDF2WithHmacSHA1(password, salt, 10000 rounds).
 */
public class RandomAccessFile {
	public long CurrentPosition;
	private java.io.RandomAccessFile file;

	public void Initialize(String dir, String name, boolean readOnly) throws IOException {
		file = new java.io.RandomAccessFile(new java.io.File(dir, name), readOnly ? "r" : "rw");
		CurrentPosition = 0;
	}

	public void Close() throws IOException {
		file.close();
	}

	private static Cipher cipher(int mode, String password, byte[] salt, byte[] iv) throws Exception {
		byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
				.generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 128)).getEncoded();
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
		c.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		return c;
	}

	public void WriteEncryptedObject(Object value, String password, long position) throws Exception {
		// Values other than lists and maps are stored as their string, so a number or boolean
		// reads back as a String here; the RandomAccessFile library keeps those types.
		if (value instanceof java.util.List)
			value = new ArrayList<Object>((java.util.List<?>) value);
		else if (value instanceof java.util.Map)
			value = new LinkedHashMap<Object, Object>((java.util.Map<?, ?>) value);
		else
			value = String.valueOf(value);
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		ObjectOutputStream o = new ObjectOutputStream(b);
		o.writeObject(value);
		o.close();
		byte[] saltIv = new byte[32];
		new SecureRandom().nextBytes(saltIv);
		byte[] data = cipher(Cipher.ENCRYPT_MODE, password, Arrays.copyOf(saltIv, 16), Arrays.copyOfRange(saltIv, 16, 32)).doFinal(b.toByteArray());
		file.seek(position);
		file.writeInt(32 + data.length);
		file.write(saltIv);
		file.write(data);
		CurrentPosition = file.getFilePointer();
	}

	/** the value of the record at the position; a wrong password throws */
	public Object ReadEncryptedObject(String password, long position) throws Exception {
		file.seek(position);
		byte[] r = new byte[file.readInt()];
		file.readFully(r);
		CurrentPosition = file.getFilePointer();
		byte[] data = cipher(Cipher.DECRYPT_MODE, password, Arrays.copyOf(r, 16), Arrays.copyOfRange(r, 16, 32)).doFinal(r, 32, r.length - 32);
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
		try {
			return in.readObject();
		} finally {
			in.close();
		}
	}
}
