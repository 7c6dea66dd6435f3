// Local stand-in for the external sign-in service: one local user whose profile comes from
// the system properties signin.id, signin.first_name, signin.last_name and signin.email (empty:
// the user gives no email).
package de.tomgrill.gdxfacebook.b;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;

import java.util.UUID;

/** The sign-in service. */
public class d
{
	final j config;
	private String token;

	d(j config)
	{
		this.config = config;
	}

	synchronized String token()
	{
		return token;
	}

	/** Signs the local user in with a fresh access token. */
	public void a(r mode, Array<String> permissions, i callback)
	{
		// The mode and permissions are ignored, and the token is issued at once without asking the
		// user. Graph requests later answer every profile field asked for, whereas the real
		// library's sign-in limits what the graph returns to the permissions that were granted.
		String fresh = UUID.randomUUID().toString();
		synchronized (this) {
			token = fresh;
		}
		callback.a(new s(new t(fresh)));
	}

	/** Answers a graph request; only the signed "me" node is known. */
	public void a(l request, i callback)
	{
		String current = token();
		if (current == null || !current.equals(request.token)) {
			callback.a(new k(error("An active access token must be used to query information about the current user.", 2500)));
		} else if (!"me".equals(request.node)) {
			callback.a(new k(error("Unknown path components: /" + request.node, 2500)));
		} else {
			JsonValue profile = profile();
			JsonValue answer = new JsonValue(JsonValue.ValueType.object);
			String fields = request.params.get("fields", "id,name");
			for (String field : fields.split(",")) {
				String value = profile.getString(field.trim(), null);
				if (value != null && !answer.has(field.trim())) {
					answer.addChild(field.trim(), new JsonValue(value));
				}
			}
			callback.a(new n(answer.toJson(JsonWriter.OutputType.json)));
		}
	}

	private static JsonValue profile()
	{
		String id = System.getProperty("signin.id", "1");
		String first = System.getProperty("signin.first_name", System.getProperty("user.name", ""));
		String last = System.getProperty("signin.last_name", "");
		JsonValue profile = new JsonValue(JsonValue.ValueType.object);
		profile.addChild("id", new JsonValue(id));
		profile.addChild("name", new JsonValue((first + " " + last).trim()));
		profile.addChild("first_name", new JsonValue(first));
		profile.addChild("last_name", new JsonValue(last));
		String email = System.getProperty("signin.email", id + "@localhost");
		if (!email.isEmpty()) {
			profile.addChild("email", new JsonValue(email));
		}
		return profile;
	}

	private static String error(String message, int code)
	{
		JsonValue inner = new JsonValue(JsonValue.ValueType.object);
		inner.addChild("message", new JsonValue(message));
		inner.addChild("type", new JsonValue("OAuthException"));
		inner.addChild("code", new JsonValue(code));
		JsonValue outer = new JsonValue(JsonValue.ValueType.object);
		outer.addChild("error", inner);
		return outer.toJson(JsonWriter.OutputType.json);
	}
}
