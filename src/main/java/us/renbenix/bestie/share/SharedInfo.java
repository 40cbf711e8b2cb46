package us.renbenix.bestie.share;

/**
 * What a share sends: a link with its title and description, an image (a local path, or for a
 * video its uploaded address) and the logo shown beside a link.
 */
public class SharedInfo {
    public String url;
    public String title;
    public String description;
    public String imageUrl;
    public int logoResId;
}
