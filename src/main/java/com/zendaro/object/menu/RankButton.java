/*
 * A bottom-left "rank" image button that also acts as the HTTP response listener for the ranking
 * request. handleHttpResponse reads entries from the response body into Point objects and posts a
 * RankTableBuilder to the render thread with the list. A non-200 status instead makes the button
 * touchable again, undoing the disable done in RankButtonListener.
 */
package com.zendaro.object.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter.OutputType;
import com.zendaro.object.ws.Point;
import com.zendaro.screen.MenuScreen;

import java.util.ArrayList;
import java.util.List;

public final class RankButton extends Actor implements HttpResponseListener {
	MenuScreen game; 

	Json json; 

	private TextureRegion rankRegion; 

	// bounds
	private Rectangle bounds; 

	// constructor
	public RankButton(MenuScreen game) {
		// owner 
		this.game = game; 

		// json 
		json = new Json(OutputType.json);

		// texture region 
		rankRegion = com.zendaro.assets.Assets.menuAtlas.findRegion("rank");

		// bounds
		bounds = new Rectangle();
		// Bottom-left corner with a 7-pixel margin; MenuButton sits just to its right.
		this.setBounds(7, 7, 69, 71);

		// listener
		addListener(new RankButtonListener(this));
	}

	@Override
	public void act(float delta) {
		// Needed so the sizeBy/moveBy press animations queued by RankButtonListener run.
		super.act(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		Color c = this.getColor();
		// The tint is applied before drawing, so fades on this actor or its parent affect the
		// image.
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		batch.draw(rankRegion, getX(), getY(), getWidth(), getHeight());
	}

	@Override
	public void setBounds(float x, float y, float width, float height) {
		bounds.x = x;
		bounds.y = y;
		bounds.width = width;
		bounds.height = height;
		this.setOrigin(width / 2, height / 2);
		super.setBounds(x, y, width, height);
	}

	@Override
	public void handleHttpResponse( HttpResponse httpResponse ) {
		// Only exactly 200 counts as success; any other code, including other 2xx codes, takes the
		// error path.
		if (httpResponse.getStatus().getStatusCode() != 200) {
			//
			//  ERROR
			//

			// button enable
			this.setTouchable(Touchable.enabled);

			// Leaving early means no RankTableBuilder is posted, and touch is restored so the user
			// can tap again.
			return; 
		}

		// get ranks 
		String response = httpResponse.getResultAsString();
		// Built on the network callback thread and then handed to postRunnable, so the rank table
		// is built on the render thread where scene2d may be changed.
		List<Point> myList = new ArrayList<Point>();

		de.tomgrill.gdxfacebook.b.n parsedParams = new de.tomgrill.gdxfacebook.b.n(response); 
		// a() is evaluated again for the bound and for each get(i).
		for(int i = 0; i < parsedParams.a().size; i++) {
			JsonValue params = parsedParams.a().get(i); 

			// A missing or wrongly typed field throws from getString/getInt and skips only that
			// entry. Because add is the last step, no partly filled Point reaches the list.
			try {	
				// Logs the whole parsed object once per entry, not just the current element.
				Gdx.app.log("test", parsedParams.toString());
				Point point = new Point();
				point.setFirstName(params.getString("firstName"));
				point.setLastName(params.getString("lastName"));
				point.setProfilePictureUrl(params.getString("profilePictureUrl"));
				point.setPoint(params.getInt("point"));
				point.setRank(params.getInt("rank"));
				// Inserting at index 0 reverses the response order: entries arriving with ranks 1,
				// 2, 3 end up in the list as 3, 2, 1.
				myList.add(0, point); 

			} catch (Exception e) {
				e.printStackTrace(); 
			}

		}

		// build ranks 
		Gdx.app.postRunnable(new RankTableBuilder(this, myList));
	}

	@Override
	public void failed( Throwable t ) {
	}

	@Override
	public void cancelled() {
	}

}
