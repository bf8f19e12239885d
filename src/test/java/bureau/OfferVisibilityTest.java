package bureau;

import android.app.Application;

import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile;
import com.calralia.paisabazar.myaccount.manager.OfferManager;
import com.calralia.paisabazar.myaccount.model.offers.OffersResponseModel;
import com.calralia.paisabazar.myaccount.model.offers.ProductModel;
import com.google.gson.Gson;
import com.melveTix.modules.bureau.models.Offer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

import static org.junit.Assert.assertEquals;

/**
 * Offers on the credit report: which cross-sell offers CreditReportActivity counts as shown. An offer is hidden
 * without an app action; a CITI card is shown only with partner 33's quote, whose product id it
 * carries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OfferVisibilityTest {

    private static ProductModel product(String json) {
        return new Gson().fromJson(json, ProductModel.class);
    }

    private static final String APP_ACTION = "{\"carouselAction\":[{\"type\":\"APPLY\",\"supportedSites\":[\"APP\"]}],"
            + "\"quoteApplyAction\":[],\"formSubmitAction\":[],\"appJourney\":[]}";
    private static final String WEB_ACTION = "{\"carouselAction\":[{\"type\":\"APPLY\",\"supportedSites\":[\"WEB\"]}],"
            + "\"quoteApplyAction\":[],\"formSubmitAction\":[],\"appJourney\":[]}";

    @Test
    public void offerWithoutAnAppActionIsHidden() {
        ProductModel web = product("{\"subProductList\":[{\"subProductType\":\"PL\",\"action\":" + WEB_ACTION + "}]}");
        assertEquals("HIDE", OfferManager.resolvePartnerProductId(web, 0));

        ProductModel none = product("{\"subProductList\":[]}");
        assertEquals("HIDE", OfferManager.resolvePartnerProductId(none, 0));
    }

    @Test
    public void appOfferIsShownWithoutAPartnerProduct() {
        ProductModel pl = product("{\"subProductList\":[{\"subProductType\":\"PL\",\"action\":" + APP_ACTION + "}]}");
        assertEquals("", OfferManager.resolvePartnerProductId(pl, 0));
    }

    @Test
    public void citiCardNeedsPartner33Quote() {
        String sub = "{\"subProductType\":\"CC_CITI\",\"action\":" + APP_ACTION + "}";
        ProductModel withoutCiti = product("{\"subProductList\":[" + sub + "],"
                + "\"quoteDetails\":{\"quoteList\":[{\"partnerId\":\"12\",\"partnerProductId\":\"P12\"}]}}");
        assertEquals("HIDE", OfferManager.resolvePartnerProductId(withoutCiti, 0));

        ProductModel withCiti = product("{\"subProductList\":[" + sub + "],"
                + "\"quoteDetails\":{\"quoteList\":[{\"partnerId\":\"12\",\"partnerProductId\":\"P12\"},"
                + "{\"partnerId\":\"33\",\"partnerProductId\":\"CITI-1\"}]}}");
        assertEquals("CITI-1", OfferManager.resolvePartnerProductId(withCiti, 0));
    }

    /** In My Account two offers of the same priority each get their own card. */
    @Test
    public void myAccountShowsBothOffersOfTheSamePriority() {
        String sub = "{\"subProductType\":\"PL\",\"offerPriority\":1,\"action\":" + APP_ACTION + "}";
        OffersResponseModel offers = new Gson().fromJson("{\"crosssellable\":{\"products\":{\"product\":{\"PL\":{\"subProductList\":["
                + sub + "," + sub + "]}}}}}", OffersResponseModel.class);
        assertEquals(2, OfferManager.INSTANCE.buildOffers(offers, new BuCustomerProfile(), "CIBIL", null, true, null).getFirst().size());
    }

    /** A product that comes without a sub-product list adds no card, and the other products' offers are still built. */
    @Test
    public void productWithoutSubProductsIsSkipped() {
        String sub = "{\"subProductType\":\"PL\",\"action\":" + APP_ACTION + "}";
        OffersResponseModel offers = new Gson().fromJson("{\"crosssellable\":{\"products\":{\"product\":{\"CC\":{\"productType\":\"CC\"},"
                + "\"PL\":{\"subProductList\":[" + sub + "]}}}}}", OffersResponseModel.class);
        assertEquals(1, OfferManager.INSTANCE.buildOffers(offers, new BuCustomerProfile(), "CIBIL", null, true, null).getFirst().size());
    }

    /** A card offer with its features, disclaimer and quote slider can be written out as Serializable. */
    @Test
    public void offerWithFeaturesIsSerializable() throws Exception {
        Offer offer = new Gson().fromJson("{\"features\":{\"creditCardOneLinerDescription\":\"Lounge access\"},"
                + "\"disclaimer\":{\"content\":\"T&C apply\"},\"quoteDetails\":{\"sliderDetail\":{}}}", Offer.class);
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(offer);
    }
}
