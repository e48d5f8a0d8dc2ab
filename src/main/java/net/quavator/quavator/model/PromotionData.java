package net.quavator.quavator.model;

/**
 * 홈 화면 프로모션 배너 한 장: 이미지 주소와 누르면 열 주소.
 */
public class PromotionData {

    private String image;
    private String url;

    public PromotionData(String image, String url) {
        this.image = image;
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
