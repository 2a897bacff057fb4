/*
 * Builds the credits menu: a tappable studio logo, a black panel behind a list of credit labels,
 * and two promo logos spread across the width near the bottom, each logo opening a link through
 * OpenLinkRunnable. All of these go into one list that getChildren returns, and the promo logos
 * are raised to the front after the labels are added. Going back creates a new TurnState.
 */
package ludo.scene;

import com.dorvilin.ludo.MainActivity;
import com.dorvilin.ludo.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import graphics.ElementTree;
import graphics.ImageElement;
import graphics.LabelElement;
import graphics.UiElement;

public final class MenuScene implements ElementTree {

	private final MainActivity activity;
	private final LinkedList scenes;

	public MenuScene(MainActivity activity) {
		this.activity = activity;
		activity.setBackground("fadedBackground.png");
		LinkedList<UiElement> elements = new LinkedList<>();
		ImageElement studioLogo = new ImageElement(activity, "durian_logo.png", 0.8F);
		studioLogo.centerHorizontally();
		studioLogo.setRelativeY(0.07F);
		studioLogo.addTouchAction(new OpenLinkRunnable(activity, 0));
		elements.add(studioLogo);
		ArrayList<UiElement> promoLogos = new ArrayList<>();
		ImageElement whoopsLogo = new ImageElement(activity, "whoopslogo.png", 0.2F);
		whoopsLogo.setRelativeY(0.75F);
		promoLogos.add(whoopsLogo);
		ImageElement thinkBigLogo = new ImageElement(activity, "thinkbiglogo.png", 0.2F);
		thinkBigLogo.setRelativeY(0.75F);
		promoLogos.add(thinkBigLogo);
		// The two promo logos share a y position, and spreadElements distributes them over the
		// full activity width.
		UiElement.spreadElements(promoLogos, activity.width, 0.0F);
		// Dark panel behind the credit lines
		float panelWidth = (int) activity.width;
		// Height is 1.5 logo heights plus 0.035 × screen height × 13, truncated to int. For a
		// 2000-pixel screen and a 100-pixel logo that is 150 + 910 = 1060.
		float panelHeight = whoopsLogo.height * 1.5F + (int) (0.07F / 2.0D * activity.height * 13);
		ImageElement panel = new ImageElement(activity, "backgrounds/pureblack.png", panelWidth, panelHeight);
		elements.add(panel);
		panel.setRelativeY(0.28F);
		panel.centerHorizontally();
		int[] lines = new int[] { R.string.Credit0, R.string.Copyright, R.string.Rights, -1, R.string.CredHead2,
				R.string.CredSite3, -1, R.string.CredHead3, R.string.CredSite4, -1, R.string.PromoHead };

		LabelElement.createLabelList(activity, elements, lines);
		elements.add(whoopsLogo);
		// Link indices 1 and 2 select the second and third addresses in OpenLinkRunnable; the
		// studio logo uses 0.
		whoopsLogo.addTouchAction(new OpenLinkRunnable(activity, 1));
		whoopsLogo.bringToFront();
		elements.add(thinkBigLogo);
		thinkBigLogo.addTouchAction(new OpenLinkRunnable(activity, 2));
		thinkBigLogo.bringToFront();
		this.scenes = elements;
		activity.addBackButton(this);
	}

	@Override
	public final ElementTree getParent() {
		return new TurnState(this.activity);
	}

	@Override
	public final List getChildren() {
		return this.scenes;
	}

	@Override
	public final void refresh() {}

	@Override
	public final boolean isVisible() {
		return false;
	}
}
