/*
 * Reorders a list of MediaFilter items by weight within groups. balance first sets null weights
 * and ranks to 0 and drops items whose rank falls outside 1 to 254. It then splits the rest into
 * items whose scheme is exactly "http" and all others, and groups each side by getGroup. Each
 * group is normalized, may have missing weight filled, is sorted by weight then rank, and has one
 * item moved to the front by a threshold drawn from the WeightSource. The groups are edited in
 * place and flattened, with the other items first and the "http" items last.
 */
package app.distribution;

import media.MediaFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WeightBalancer{

    /**
     * Called once per group, in promoteByThreshold, and its value is compared with running weight
     * totals.
     */
    private WeightSource weightSource;

    public WeightBalancer(WeightSource weightSource){
        this.weightSource = weightSource;
    }

    /**
     * Acts only when the group's weights sum to more than 0 and under 100. Example: weights 40,
     * 30, 0, 0 at equal rank sum to 70, so the two zero items split 30 and get 15 each; zero items
     * of a higher rank stay at 0.
     */
    private void fillRemainder(List<MediaFilter> list){

        Integer totalWeight = 0;

        for(MediaFilter item : list){
            totalWeight += item.getWeight();
        }

        if(totalWeight == 0)return;

        // Share the missing weight among the unweighted items with the lowest rank.
        if(totalWeight < 100){

            // Stays at Integer.MAX_VALUE when no item has zero weight, so remainders is then empty
            // and nothing changes.
            Integer minRemainder = Integer.MAX_VALUE;

            for(MediaFilter item : list){
                if(item.getWeight().equals(0) && item.getRank() < minRemainder)minRemainder = item.getRank();
            }

            if(minRemainder > 0){

                List<MediaFilter> remainders = new ArrayList<>();

                for(MediaFilter item : list){
                   if(item.getWeight().equals(0) && item.getRank().equals(minRemainder))remainders.add(item);
                }

                if(remainders.size() > 0){

                    Integer remainder = 100 - totalWeight;
                    Float remMean = (float)remainder/(float)remainders.size();

                    for(MediaFilter item : remainders) {

                       // Each item takes the mean rounded up while at least that much is left,
                       // else rounded down, never more than is left.
                       Integer sign = remainder - (int)Math.ceil(remMean);
                       // Example: 30 left over 4 items gives a mean of 7.5, so the items take 8,
                       // 8, 8 and then 6. For 5 over 4 items they take 2, 2, 1, 0, so the parts
                       // add up to exactly the leftover.
                       Integer countPart = (int)(sign >= 0 ? Math.ceil(remMean) : Math.min(remainder, Math.floor(remMean)));
                       item.setWeight(item.getWeight()+countPart);
                       remainder-=countPart;

                    }
                }

            }
        }
    }

    private boolean isOverLimit(MediaFilter entity){
        return entity.getWeight()>100;
    }

    private boolean isOutOfRange(MediaFilter entity){
        return entity.getRank() <= 0 || entity.getRank() >= 255;
    }

    /**
     * Weights over 100 are zeroed before summing. Example: 60, 60, 30 sum over 100, so only the 30
     * is cleared, while 50, 50, 50 are all equal and all become 0. Under 100, 30 and 40 with no
     * zero among them are both cleared, but 30, 40, 0 is kept for fillRemainder.
     */
    private void  normalize(List<MediaFilter> list){

        clearOverLimit(list);

        Integer totalWeight = 0;

        for(MediaFilter media : list){
            totalWeight += media.getWeight();
        }

        if(totalWeight > 100){

            // Keep only the heaviest items, or clear all when every weight is equal.
            Integer maxWeight = 0;

            for(MediaFilter item : list){
                if(item.getWeight()>maxWeight)maxWeight = item.getWeight();
            }

            Integer minWeight = Integer.MAX_VALUE;

            for(MediaFilter item : list){
                if(item.getWeight()<minWeight)minWeight = item.getWeight();
            }

            for(MediaFilter item : list){
                if(item.getWeight()<maxWeight || minWeight.equals(maxWeight))
                clearWeight(item);
            }

        }else if(totalWeight<100){

            boolean isWithoutZeroWeight = true;

            for(MediaFilter media : list){
                if(media.getWeight() == 0){
                    isWithoutZeroWeight = false;
                    break;
                }
            }

            if(isWithoutZeroWeight){
                for(MediaFilter media : list){
                    clearWeight(media);
                }
            }

        }

    }

    private void removeOutOfRange(List<MediaFilter> medias){

        Iterator<MediaFilter> it = medias.iterator();

        while(it.hasNext()){
            MediaFilter item = it.next();
            if(isOutOfRange(item))it.remove();
        }

    }

    private void clearWeight(MediaFilter media){

        media.setWeight(0);

    }

    private void clearRank(MediaFilter media){

        media.setRank(0);

    }

    private void clearOverLimit(List<MediaFilter> list){

        for(MediaFilter media : list){
           if(isOverLimit(media))clearWeight(media);
        }

    }

    /**
     * Adds the sorted weights in order until the running total reaches the threshold, then moves
     * that item to the front; the scan also stops after the first zero-weight item. Example:
     * weights 50, 30, 20 with threshold 65 become 30, 50, 20, while 40, 30, 0 with threshold 90
     * stay unchanged.
     */
    private void promoteByThreshold(List<MediaFilter> media){

        // The move happens on this copy so that indexes into media stay valid. media is then
        // refilled in place, because GroupedLists still holds that same list for flatten.
        List<MediaFilter> result = new ArrayList<>(media);

        int threshold = weightSource.nextWeight();
        boolean isEmptyFragment = false;
        int currentWeight = 0;
        int i = 0;

        while(!isEmptyFragment && i < media.size()) {
            isEmptyFragment = media.get(i).getWeight().equals(0);
            currentWeight+=media.get(i).getWeight();
            if(threshold <= currentWeight){
                MediaFilter mediaEntity =  result.get(i);
                result.remove(i);
                result.add(0,mediaEntity);
                isEmptyFragment = true;
            }
            i++;
        }

        media.clear();
        media.addAll(result);

    }

    private void sortItems(List<MediaFilter> media){
        Collections.sort(media, new Comparator<MediaFilter>() {
            public int compare(MediaFilter lhs, MediaFilter rhs) {
                // Heavier items come first, and equal weights are ordered by ascending rank.
                int result = rhs.getWeight().compareTo(lhs.getWeight());
                if(result == 0)return lhs.getRank().compareTo(rhs.getRank());
                return result;
            }
        });
    }

    private GroupedLists buildGroups(List<MediaFilter> adImages){

        GroupedLists result = new GroupedLists(adImages);
       
        for(List<MediaFilter> groups : result){

            normalize(groups);
            // The test uses the size of the whole "http" or other list, not the size of this
            // group.
            if(adImages.size() >1) fillRemainder(groups);
            sortItems(groups);
            promoteByThreshold(groups);

        }

        return result;
    }

    private void clearNulls(List<MediaFilter> mediaEntities){

        for(MediaFilter item : mediaEntities){
            if(item.getWeight() == null)clearWeight(item);
            if(item.getRank() == null)clearRank(item);
        }

    }

    public List<MediaFilter> balance(List<MediaFilter> mediaEntities){

        clearNulls(mediaEntities);
        removeOutOfRange(mediaEntities);

        // Lists this short skip grouping and are returned as the same list, already edited.
        if(mediaEntities.size()<2)return mediaEntities;

        List<MediaFilter> organicMedias = new ArrayList<>();
        List<MediaFilter> programmaticMedia = new ArrayList<>();


        for(MediaFilter item : mediaEntities){

            // This is an exact match, so "https" and every other scheme go to organicMedias.
            if(item.getScheme().equals("http")){
                programmaticMedia.add(item);
            }else{
                organicMedias.add(item);
            }

        }

        GroupedLists groups = buildGroups(organicMedias);
        GroupedLists programmaticLists = buildGroups(programmaticMedia);

        List<MediaFilter> result = groups.flatten();
        result.addAll(programmaticLists.flatten());

        return result;

    }

    /**
     * Maps each group name to the list of its items, storing a null group under the empty string.
     * buildGroups edits these lists in place before flatten reads them.
     */
    private class GroupedLists implements Iterable<List<MediaFilter>>{

        private Map<String,List<MediaFilter>> groups;

        GroupedLists(List<MediaFilter> mediaEntities){

            Map<String,List<MediaFilter>> groups = new HashMap<>();

            for(MediaFilter item : mediaEntities){

                String group = item.getGroup();
                group = group==null ? "" : group;
                List<MediaFilter> list = groups.get(group);

                if(list==null){
                    list = new ArrayList<>();
                    groups.put(group,list);
                }

                list.add(item);

            }

            this.groups = groups;

        }

        List<MediaFilter> flatten(){

            ArrayList<MediaFilter> result = new ArrayList<>();

            // Groups come out in HashMap order, which this code does not fix.
            for(List<MediaFilter> value : groups.values()){
                result.addAll(value);
            }

            return result;
        }

        @Override
        public Iterator<List<MediaFilter>> iterator() {
            return groups.values().iterator();
        }
    }

}
