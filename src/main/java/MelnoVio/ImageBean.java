/*
 * Plain holder for one catalogue entry: its display name, free and purchased flags, and an
 * optional thumbnail. FrameListScreen fills in only the name and the free flag.
 */
package MelnoVio;

import javax.microedition.lcdui.Image;

public class ImageBean {
	
	private String imageName = "";
	private boolean isPurchased;
	private boolean isFreeImage;
	private Image thumImage;
	public boolean isIsFreeImage() {
		return isFreeImage;
	}
	public void setIsFreeImage(boolean isFreeImage) {
		this.isFreeImage = isFreeImage;
	}
	public String getImageName() {
		return imageName;
	}
	public void setImageName(String imageName) {
		this.imageName = imageName;
	}
	public boolean isIsPurchased() {
		return isPurchased;
	}
	public void setIsPurchased(boolean isPurchased) {
		this.isPurchased = isPurchased;
	}
	public Image getThumImage() {
		return thumImage;
	}
	public void setThumImage(Image thumImage) {
		this.thumImage = thumImage;
	}
	 
	

}
