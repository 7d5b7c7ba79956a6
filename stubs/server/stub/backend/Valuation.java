package stub.backend;

import com.google.gson.JsonObject;

import java.time.Year;

/**
 * Stand-in for the third-party used-car valuation service behind the car price page (车辆估值),
 * which cannot be had. A plain rule over the car's guide price when new (vehicles.json's
 * guidePrice, in 10,000 yuan): 15% off for each year since its model year, then 1% off for each
 * 10,000 km driven, never under a tenth of the guide price.
 */
final class Valuation {
    private Valuation() {
    }

    /** The valuation of vehicle (an entry of vehicles.json) driven mileage km. */
    static JsonObject appraise(JsonObject vehicle, long mileage) {
        JsonObject carType = vehicle.getAsJsonObject("carType");
        double guidePrice = vehicle.get("guidePrice").getAsDouble();
        int years = Math.max(0, Year.now().getValue() - Integer.parseInt(carType.get("marketTime").getAsString()));
        double rate = Math.max(0.1, Math.pow(0.85, years) * (1 - mileage / 10000 * 0.01));
        JsonObject answer = new JsonObject();
        answer.addProperty("vin", vehicle.get("vin").getAsString());
        answer.addProperty("vehicleName", carType.get("vehicleName").getAsString());
        answer.addProperty("guidePrice", guidePrice);
        answer.addProperty("years", years);
        answer.addProperty("mileage", mileage);
        answer.addProperty("price", Math.round(guidePrice * rate * 100) / 100.0);
        return answer;
    }
}
