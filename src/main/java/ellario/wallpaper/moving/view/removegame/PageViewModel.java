/*
 * Holds a page index in LiveData and builds a mapping from it to the game's help text. The mapping
 * returns the same text whatever the index is.
 */
package ellario.wallpaper.moving.view.removegame;

import androidx.arch.core.util.Function;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

public class PageViewModel extends ViewModel {


    private MutableLiveData<Integer> pageIndex = new MutableLiveData<>();

    public PageViewModel(){
        Transformations.map(pageIndex, new Function<Integer,String>(){
            @Override
            public String apply(Integer input){
                String help = "游戏说明：\n 连接两个相同的图片来消除。注意：一定要有通路嗷。";
                help += "\n输入你的名字，选择头像，点击保存。开始游戏吧！";
                return help;
            }
        });
    }

}
